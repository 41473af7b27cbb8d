;; Tests team-metrics against a knowledge-loss CSV in a temp file plus a map of authors and teams.
;; Tests dashboard->knowledge-loss-percentage against a dashboard.csv written into a temp folder,
;; which :analysis-path-fn resolves into.
(ns ixravan.dashboard.team-stats-test
  (:require [clojure.java.io :as io]
            [clojure.test :refer [deftest is testing]]
            [ixravan.dashboard.team-stats :as team-stats]))

(defn- temp-file-with
  [content]
  ;; doto returns the File once spit has written it, so callers can pass (str file) as a path.
  (doto (java.io.File/createTempFile "results" ".csv")
    (spit content)))

(deftest team-metrics-from-authors-teams-and-knowledge-loss
  (testing "former contributors are distinct, developers are those with a color"
    ;; a and c have colors, so there are 2 developers; b is listed twice but counted once, with c,
    ;; giving 2 former authors; 25+75 lost of 100+300 lines gives 25.0.
    (is (= [["teams" 2] ["markeddevelopers" 2] ["knowledgelossauthors" 2] ["knowledgelosspercentage" 25.0]]
           (team-stats/team-metrics
            (str (temp-file-with "entity,loc,lost-loc\na.clj,100,25\nb.clj,300,75\n"))
            {:authors [{:name "a" :color "red"} {:name "b" :exdev true}
                       {:name "b" :exdev true} {:name "c" :color "blue" :exdev true}]
             :teams ["t1" "t2"]}))))
  (testing "a results file with no rows gives no loss"
    ;; With only the header, the summed loc is zero, so the percentage comes out 0.0 instead of
    ;; dividing by zero.
    (is (= ["knowledgelosspercentage" 0.0]
           (last (team-stats/team-metrics (str (temp-file-with "entity,loc,lost-loc\n"))
                                          {:authors [] :teams []}))))))

(deftest knowledge-loss-percentage-read-back-from-the-dashboard
  (let [folder (.toFile (java.nio.file.Files/createTempDirectory
                         "analysis" (make-array java.nio.file.attribute.FileAttribute 0)))
        context {:analysis-path-fn #(str (io/file folder %))}]
    ;; dashboard.csv holds name,value rows with no header line, each read back under its keyword.
    (spit (io/file folder "dashboard.csv") "teams,2\nknowledgelosspercentage,12.5\n")
    (is (= 12.5 (team-stats/dashboard->knowledge-loss-percentage context)))
    (spit (io/file folder "dashboard.csv") "teams,2\n")
    ;; Rewriting the file without the row makes the result nil rather than 0.0.
    (is (nil? (team-stats/dashboard->knowledge-loss-percentage context)))))
