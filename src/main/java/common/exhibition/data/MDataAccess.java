package common.exhibition.data;

/**
 * The library's key-value store under the name its callers use; the work is done by DataAccess
 * (preferences through MPrefUtils).
 */
public class MDataAccess extends DataAccess {
}
