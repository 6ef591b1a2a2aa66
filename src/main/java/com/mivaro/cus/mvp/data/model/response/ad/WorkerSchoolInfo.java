/*
 * Read-only article row of WorkerSchoolResponse's list; it has getters only, so its uuid, title
 * and time come from the parsed answer.
 */
package com.mivaro.cus.mvp.data.model.response.ad;

/**
 * An article of the worker school.
 */
public class WorkerSchoolInfo {

    private String uuid;
    private String title;
    private String time;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
