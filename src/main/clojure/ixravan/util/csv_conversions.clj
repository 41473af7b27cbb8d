;; Converts between CSV files and Clojure data.
(ns ixravan.util.csv-conversions
  (:require [clojure.data.csv :as csv]
            [clojure.java.io :as io]))

(defn csv->map
  [file]
  (with-open [reader (io/reader file)]
    (->> (csv/read-csv reader)
         (map (fn [[name value]] [(keyword name) value]))
         (into {}))))
