/*
 * Holds one user's level data: the current level, several score values, a list of per-level
 * entries (Level) and a list of scoring events (ScortEvent). Values go in through setters and come
 * back out through getters, with no conversion or checks in between. Every level and score is kept
 * as a String, so a caller that needs arithmetic must parse the text and handle null or
 * non-numeric values itself. The two nested classes are static and hold no link to an outer
 * instance, so they can be built and passed around on their own.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespUserLevel {
    private String level;
    private String next_level_score;
    private String up_to_next_level_score;
    private String user_score;
    /**
     * Stays null until setLevel_info runs. The getter hands back this same list reference, not a
     * copy, so a caller that edits the returned list also changes this object.
     */
    private List<Level> level_info;
    /**
     * Like level_info, this is null until set and is shared by reference with whoever calls
     * getScore_event.
     */
    private List<ScortEvent> score_event;
    private String level_src;

    public String getLevel() {
        return level;
    }

    public List<Level> getLevel_info() {
        return level_info;
    }

    public String getLevel_src() {
        return level_src;
    }

    public String getNext_level_score() {
        return next_level_score;
    }

    public List<ScortEvent> getScore_event() {
        return score_event;
    }

    public String getUp_to_next_level_score() {
        return up_to_next_level_score;
    }

    public String getUser_score() {
        return user_score;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevel_info(List<Level> level_info) {
        this.level_info = level_info;
    }

    public void setLevel_src(String level_src) {
        this.level_src = level_src;
    }

    public void setNext_level_score(String next_level_score) {
        this.next_level_score = next_level_score;
    }

    public void setScore_event(List<ScortEvent> score_event) {
        this.score_event = score_event;
    }

    public void setUp_to_next_level_score(String up_to_next_level_score) {
        this.up_to_next_level_score = up_to_next_level_score;
    }

    public void setUser_score(String user_score) {
        this.user_score = user_score;
    }

    @Override
    public String toString() {
        // Prints level, the three score strings and level_info, using each Level's own toString,
        // under the label LevelInfo. score_event and level_src are not printed, and a null field
        // shows as the word null.
        return "LevelInfo{" +
                "level='" + level + '\'' +
                ", next_level_score='" + next_level_score + '\'' +
                ", up_to_next_level_score='" + up_to_next_level_score + '\'' +
                ", user_score='" + user_score + '\'' +
                ", level_info=" + level_info +
                '}';
    }

    /**
     * One entry in level_info, holding a level, the score tied to it and a src string, all as
     * text.
     */
    public static class Level {
        private String level;
        private String score;
        private String src;

        public String getLevel() {
            return level;
        }

        public String getScore() {
            return score;
        }

        public String getSrc() {
            return src;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        @Override
        public String toString() {
            // Prints only level and score; src is left out of the output.
            return "Level{" +
                    "level='" + level + '\'' +
                    ", score='" + score + '\'' +
                    '}';
        }
    }
    /**
     * One entry in score_event, holding event, score and limit strings. Unlike Level, its toString
     * prints every field it holds.
     */
    public static class ScortEvent {
        private String event;
        private String score;
        private String limit;

        public String getEvent() {
            return event;
        }
        public String getLimit() {
            return limit;
        }
        public String getScore() {
            return score;
        }

        public void setEvent(String event) {
            this.event = event;
        }
        public void setLimit(String limit) {
            this.limit = limit;
        }
        public void setScore(String score) {
            this.score = score;
        }

        @Override
        public String toString() {
            return "ScortEvent{" +
                    "event='" + event + '\'' +
                    ", score='" + score + '\'' +
                    ", limit='" + limit + '\'' +
                    '}';
        }
    }
}
