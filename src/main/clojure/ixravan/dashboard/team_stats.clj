;; Builds the dashboard's team figures as ordered name/value pairs from author and team data plus
;; raw knowledge-loss results, and reads the stored knowledge-loss percentage back out of the
;; dashboard CSV as a double.
(ns ixravan.dashboard.team-stats
  (:require [ixravan.analysis.social.system-mastery :as system-mastery]
            [ixravan.analysis.paths :as paths]
            [ixravan.util.csv-conversions :as csv-conversions]
            [ixravan.presentation.display :as display]))

(def ^:private number-of-teams "teams")
(def ^:private number-of-developers "markeddevelopers")
(def ^:private number-of-former-contributors "knowledgelossauthors")
;; This name matches the :knowledgelosspercentage key read back in
;; dashboard->knowledge-loss-percentage, so both must change together.
(def ^:private knowledge-loss-percentage "knowledgelosspercentage")

(defn team-metrics [raw-knowledge-loss {:keys [authors teams]}]
  ;; Former contributors are the authors with a truthy :exdev, with exact duplicates removed;
  ;; developers are counted by a truthy :color, without removing duplicates.
  (let [ex-devs (distinct (filter :exdev authors))] 
    [[number-of-teams (count teams)]
     [number-of-developers (count (filter :color authors))]
     [number-of-former-contributors (count ex-devs)]
     [knowledge-loss-percentage (system-mastery/knowledge-loss-percentage-from-results-file raw-knowledge-loss)]]))

(defn dashboard->knowledge-loss-percentage [{:keys [analysis-path-fn] :as _context}]
  ;; analysis-path-fn turns the dashboard CSV name into a path inside the current analysis.
  (display/as-double
   (:knowledgelosspercentage (csv-conversions/csv->map (analysis-path-fn paths/dashboard-csv)))))
