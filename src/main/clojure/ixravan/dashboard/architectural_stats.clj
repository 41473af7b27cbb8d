;; Turns architecture-level code health into dashboard counts. It drops the "No Component" entry
;; and any component lacking a current score or last month's score. It then counts the remaining
;; components, and how many of them improved or declined.
(ns ixravan.dashboard.architectural-stats
  (:require [evolutionary-metrics.app.architectural-mapper :as arch-mapper]
            [ixravan.analysis.visualization.parse-analysis-results :as parse]))

(defn- has-trend-score?
  [{:keys [score last-month]}]
  ;; A nil or missing value for either key excludes the component from all three counts.
  (and score
       last-month))

(defn- relevant-scores-from
  [arch-level-code-health]
   (->> arch-level-code-health
        (remove (fn [[name _scores]]
                    ;; Any architectural component with trends in this context is automatically user-defined.
                    (= name "No Component")))
        (map second)
        (filter has-trend-score?)))

(defn- degrades-in-health?
  [{:keys [score last-month]}]
  ;; Equal scores, e.g. 8 and 8, count as neither declining nor improving; they add only to the
  ;; total.
  (< score last-month))

(defn- improves-in-health?
  [{:keys [score last-month]}]
  (< last-month score))

(defn- count-components-matching
  [components predicate-fn]
  (count (filter predicate-fn components)))

(defn architectural-code-health-trends
  [arch-level-code-health]
  (let [user-defined-components   (relevant-scores-from arch-level-code-health)
        component-counter  (partial count-components-matching 
                                    user-defined-components)]                         
    ;; When no component qualifies, the result is an empty vector rather than three zero counts.
    (if-not (empty? user-defined-components)
      [["code-health-architectural-components"        
         ;; The filtered entries are maps and so always truthy, which makes identity count every
         ;; one.
         (component-counter identity)]
       ["code-health-components-improving" 
         (component-counter improves-in-health?)]
       ["code-health-components-declining"  
         (component-counter degrades-in-health?)]]
      [])))

(defn architectural-code-health-trends-from-results-file
  [arch-level-code-health-file _context]
    (-> arch-level-code-health-file
        (parse/parse-component-health-from)
        (architectural-code-health-trends)))
