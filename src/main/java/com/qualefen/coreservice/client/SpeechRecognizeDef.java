/*
 * Holds the domain, intent and parameter strings of speech recognition results, and tells whether
 * a domain is one of the seven robot domains checked by isRobotDomain.
 */
package com.qualefen.coreservice.client;

public class SpeechRecognizeDef {
    public static final String DOMAIN_NAVIGATION = "robot_navigation";
    public static final String DOMAIN_FOLLOW_ME = "follow_me";
    public static final String DOMAIN_LEADING_PERSON = "guide";
    public static final String DOMAIN_PHOTO = "photo";
    public static final String DOMAIN_RECEPTION = "verification_code";
    public static final String DOMAIN_REGISTER = "register";
    public static final String DOMAIN_MOTION = "motion";

    public static boolean isRobotDomain(String domain) {
        // Each comparison calls equals on the constant, so a null domain simply returns false.
        return DOMAIN_NAVIGATION.equals(domain) ||
                DOMAIN_FOLLOW_ME.equals(domain) ||
                DOMAIN_LEADING_PERSON.equals(domain) ||
                DOMAIN_PHOTO.equals(domain) ||
                DOMAIN_RECEPTION.equals(domain) ||
                DOMAIN_REGISTER.equals(domain) ||
                DOMAIN_MOTION.equals(domain);
    }

    /**
     * The nested classes are non-static but hold only compile-time constants, so values read as
     * SpeechRecognizeDef.Navigation.PARAM_LOCATION without any instance.
     */
    public class Navigation {
        public static final String PARAM_LOCATION = "location";
    }

    public class Photo {
        public static final String INTENT_TAKE = "take";
    }

    public class Reception {
        public static final String INTENT_INFORM = "inform";
        public static final String INTENT_STOP = "stop";
    }

    public class Register {
        /**
         * Values are only meaningful within their domain: "start" appears both here and in
         * FollowMe.INTENT_START.
         */
        public static final String PARAM_NAME = "start";
    }

    public class FollowMe {
        public static final String INTENT_START = "start";
        public static final String INTENT_END = "end";
    }

    public class LeadingPerson {
        public static final String PARAM_WHO = "who";
        public static final String PARAM_DESTINATION = "destination";
    }
}
