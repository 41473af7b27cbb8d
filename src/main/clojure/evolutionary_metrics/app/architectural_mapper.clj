;; Maps files onto the architectural components they belong to.
(ns evolutionary-metrics.app.architectural-mapper)
