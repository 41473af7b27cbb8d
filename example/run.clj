;; Prints the four dashboard figures, computed from the CSV files in this folder.
(require '[clojure.java.io :as io]
         '[ixravan.dashboard.architectural-stats :as architectural-stats]
         '[ixravan.dashboard.team-stats :as team-stats])

;; Of these pairs, "No Component" is dropped and A scores 8 against 7 last month, so the figures
;; are one component, one improving and none declining.
(println (architectural-stats/architectural-code-health-trends
          [["No Component" {:score 5 :last-month 1}]
           ["A" {:score 8 :last-month 7}]]))

(println (architectural-stats/architectural-code-health-trends-from-results-file
          "example/component-health.csv" {}))

;; Only a has a color, so markeddevelopers is 1; b and c carry :exdev, so knowledgelossauthors is
;; 2.
(println (team-stats/team-metrics
          "example/knowledge-loss.csv"
          {:authors [{:name "a" :color "red"} {:name "b" :exdev true} {:name "c" :exdev true}]
           :teams ["t1" "t2"]}))

;; The path function places dashboard.csv under example/analysis; this prints nil when that file
;; has no knowledgelosspercentage row.
(println (team-stats/dashboard->knowledge-loss-percentage
          {:analysis-path-fn #(str (io/file "example/analysis" %))}))
