;; Turns stored values into numbers for presentation.
(ns ixravan.presentation.display)

(defn as-double
  [value]
  (some-> value Double/parseDouble))
