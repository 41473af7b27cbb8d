;; Parses analysis result files into the data that the dashboard figures are built from. The
;; component health file has the header component,score,last-month and one row per component.
(ns ixravan.analysis.visualization.parse-analysis-results
  (:require [clojure.data.csv :as csv]
            [clojure.java.io :as io]))

(defn- ->score
  [cell]
  (some-> cell not-empty Double/parseDouble))

(defn- ->component-health
  [[component score last-month]]
  [component {:score (->score score) :last-month (->score last-month)}])

(defn parse-component-health-from
  [file]
  (with-open [reader (io/reader file)]
    (->> (csv/read-csv reader)
         rest
         (mapv ->component-health))))
