;; Names the files that an analysis writes.
(ns ixravan.analysis.paths)

(def dashboard-csv "dashboard.csv")
