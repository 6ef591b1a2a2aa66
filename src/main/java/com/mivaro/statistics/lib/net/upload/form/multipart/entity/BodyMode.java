package com.mivaro.statistics.lib.net.upload.form.multipart.entity;

/**
 * How much each part of a multipart body declares about itself.
 */
public enum BodyMode {
    /**
     * Every part carries Content-Disposition, Content-Type and Content-Transfer-Encoding.
     */
    STRICT,
    /**
     * Parts carry only Content-Disposition, as browsers send forms.
     */
    BROWSER_COMPATIBLE
}
