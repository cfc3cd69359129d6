package network.user.util;

/**
 * The circle crop of avatars under the name network.user's callers use; it is the app's
 * cn.velravo.webexpo.util.CircleTransformation.
 */
public class CircleTransformation extends cn.velravo.webexpo.util.CircleTransformation {
}
