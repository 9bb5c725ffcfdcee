package com.wm.common.survey;

/** The in-app questionnaire; CommonConfig starts it once the privacy policy is agreed. */
public final class SurveyManager {
    private static final SurveyManager INSTANCE = new SurveyManager();
    private boolean initialized;

    private SurveyManager() {
    }

    public static SurveyManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }
}
