package common.exhibition.utils;

/**
 * String helpers under the name common.exhibition's callers use; the work is done by
 * com.jalvonex.common.utils.MStringUtil.
 */
public class MStringUtil extends com.jalvonex.common.utils.MStringUtil {
}
