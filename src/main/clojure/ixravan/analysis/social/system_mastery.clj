;; Measures how much of the code was written by authors who have left. The results file has the
;; header entity,loc,lost-loc and one row per file.
(ns ixravan.analysis.social.system-mastery
  (:require [clojure.data.csv :as csv]
            [clojure.java.io :as io]))

(defn- ->lines
  [[_entity loc lost-loc]]
  [(Long/parseLong loc) (Long/parseLong lost-loc)])

(defn- lost-percentage
  [lines]
  (let [loc (reduce + (map first lines))
        lost-loc (reduce + (map second lines))]
    (if (zero? loc)
      0.0
      (* 100.0 (/ lost-loc loc)))))

(defn knowledge-loss-percentage-from-results-file
  [file]
  (with-open [reader (io/reader file)]
    (->> (csv/read-csv reader)
         rest
         (map ->lines)
         lost-percentage)))
