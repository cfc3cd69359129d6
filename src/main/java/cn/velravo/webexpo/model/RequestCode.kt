package cn.velravo.webexpo.model

/**
 * Activity ForResult 请求码
 */
object RequestCode {
    /**
     * Must differ from other request codes the caller uses in onActivityResult.
     */
    val REQUEST_CODE_ACTIVTE_PERMISSION = 0x30a
}
