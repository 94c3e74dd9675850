package com.melterel.utilities

import com.melterel.Networking.Response.WalletResponse

/**
 * The user's wallet as last reported by the server. Setting wallet also sets value.
 */
object Wallet {
    var value: Int = 0

    var wallet: WalletResponse? = null
        set(wallet) {
            field = wallet
            wallet?.let { value = it.value }
        }

    fun isWallet() = wallet != null || value > 0
}
