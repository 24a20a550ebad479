package com.dtk.lib_base.entity;

import java.util.List;

/**
 * The comments (or the questions) of one goods, as the API returns them: the keywords drawn from
 * the comments, and the comments themselves.
 */
public class GoodsDCommentsResponse {

    private List<KeywordsBean> keywords;
    private List<CommentsBean> comments;

    public List<KeywordsBean> getKeywords() {
        return keywords;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    /**
     * One keyword, shown as a tag.
     */
    public static class KeywordsBean {

        private String word;

        public String getWord() {
            return word;
        }
    }

    /**
     * One comment or question: who wrote it, what and when.
     */
    public static class CommentsBean {

        private String nick;
        private String content;
        private String date;

        public String getNick() {
            return nick;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }
    }
}
