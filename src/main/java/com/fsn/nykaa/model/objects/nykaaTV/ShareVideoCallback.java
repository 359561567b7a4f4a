/*
 * Callback through which a caller asks for one video to be shared.
 */
package com.fsn.nykaa.model.objects.nykaaTV;

public interface ShareVideoCallback {
     void shareVideo(NykaaTVVideo nykaaTvVideo);
}
