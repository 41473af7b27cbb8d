;; Checks the three trend figures, both from a component-health CSV and from inline pairs. "No
;; Component" and rows lacking a score or last-month value are dropped. A score above last month
;; counts as improving, a score below counts as declining, and an equal score counts only in the
;; total.
(ns ixravan.dashboard.architectural-stats-test
  (:require [clojure.test :refer [deftest is testing]]
            [ixravan.dashboard.architectural-stats :as architectural-stats]))

(deftest trends-from-the-component-health-file
  (let [file (java.io.File/createTempFile "component-health" ".csv")]
    ;; Trace: No Component and D (empty score) drop out, leaving A (8 over 7, improving), B (6
    ;; under 9, declining) and C (7 equals 7), so 3, 1, 1.
    (spit file "component,score,last-month\nNo Component,5,1\nA,8,7\nB,6,9\nC,7,7\nD,,4\n")
    (is (= [["code-health-architectural-components" 3]
            ["code-health-components-improving" 1]
            ["code-health-components-declining" 1]]
           (architectural-stats/architectural-code-health-trends-from-results-file (str file) {})))))

(deftest trend-rules
  (testing "No Component and components lacking a score are dropped; equal scores count only in the total"
    (is (= [["code-health-architectural-components" 1]
            ["code-health-components-improving" 0]
            ["code-health-components-declining" 0]]
           (architectural-stats/architectural-code-health-trends
            [["No Component" {:score 9 :last-month 1}]
             ["A" {:score nil :last-month 4}]
             ["B" {:score 4 :last-month nil}]
             ["C" {:score 8 :last-month 8}]]))))
  (testing "no qualifying component gives an empty vector"
    ;; An empty vector is expected here, not three zero counts.
    (is (= [] (architectural-stats/architectural-code-health-trends
               [["No Component" {:score 9 :last-month 1}]])))))
