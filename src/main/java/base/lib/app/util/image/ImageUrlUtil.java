package base.lib.app.util.image;

import com.syrenex.duoju.R;
import com.syrenex.duoju.app.MsApplication;

/**
 * Full image addresses: a relative path is taken from the back end's address.
 */
public class ImageUrlUtil {

    public static String getUrl(String url) {
        if (url == null || url.startsWith("http")) {
            return url;
        }
        return MsApplication.getInstance().getString(R.string.api_base_url) + (url.startsWith("/") ? url.substring(1) : url);
    }
}
