// Stand-in for the native SIP stack's (tinyWRAP) tdav_codec_id_t: the media codecs, each one bit
// of a codec mask.
package org.fenvavia.tinyWRAP;

public enum tdav_codec_id_t {

    tdav_codec_id_ilbc(0x1 << 0),
    tdav_codec_id_h264_bp(0x1 << 1),
    tdav_codec_id_vp8(0x1 << 2);

    private final int mSwigValue;

    tdav_codec_id_t(int swigValue) {
        mSwigValue = swigValue;
    }

    public final int swigValue() {
        return mSwigValue;
    }
}
