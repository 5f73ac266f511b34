/*
 * Remote configuration with three parts: an optional discussions module that maps language codes
 * to forum site ids and domains, a variables block with the promotion flag and countries, and a
 * social feed flag. Apart from the Variables default, the classes only expose their fields through
 * getters.
 */
package com.cydanix.api.model.config;

import java.util.List;
import java.util.Map;

/**
 * The app's remote configuration. A wiki without discussions has no discussions module.
 */
public class WikiConfigurationResponse {

    /**
     * Null when no module was set, so callers must check it before calling
     * getForumPayloadForLanguageCode.
     */
    private DiscussionsModule discussions;
    /**
     * Starts as an empty Variables, so with no replacement promotion is off and the country list
     * is null.
     */
    private Variables variables = new Variables();
    private boolean socialFeed;

    public DiscussionsModule getDiscussions() {
        return discussions;
    }

    public Variables getVariables() {
        return variables;
    }

    public boolean hasSocialFeed() {
        return socialFeed;
    }

    public static class DiscussionsModule {

        private Map<String, ForumPayload> forums;

        /**
         * Looks the code up exactly as given, so a code with no forum returns null; if forums was
         * never set, this throws NullPointerException.
         */
        public ForumPayload getForumPayloadForLanguageCode(String languageCode) {
            return forums.get(languageCode);
        }
    }

    public static class ForumPayload {

        private String siteId;
        private String domain;

        public String getSiteId() {
            return siteId;
        }

        public String getDomain() {
            return domain;
        }
    }

    public static class Variables {

        private boolean fandomPromotionEnabled;
        /**
         * Null until set; the getter hands out this list itself.
         */
        private List<String> fandomPromotionCountries;

        public boolean isFandomPromotionEnabled() {
            return fandomPromotionEnabled;
        }

        public List<String> getFandomPromotionCountries() {
            return fandomPromotionCountries;
        }
    }
}
