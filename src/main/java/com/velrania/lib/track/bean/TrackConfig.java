/*
 * Plain holder for a tracking API key and a package name, each with a getter and a setter and no
 * validation.
 */
package com.velrania.lib.track.bean;

public class TrackConfig {
    private String apiKey;

    /**
     * 包名
     */
    private String pgkName;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getPgkName() {
        return pgkName;
    }

    public void setPgkName(String pgkName) {
        this.pgkName = pgkName;
    }
}
