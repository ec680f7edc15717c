package com.obdavia.jsmanager.entity;

/**
 * Pairs a version string with a long timeInform. Both are stored and returned unchanged, and
 * timeInform defaults to 0.
 */
public class VersionIntroducedEntity {
    private String version;
    private long timeInform;

    public long getTimeInform() {
        return timeInform;
    }

    public void setTimeInform(long timeInform) {
        this.timeInform = timeInform;
    }
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
