/*
 * The Gson shape of the Dopam DNS reply: frontier and applog server hosts plus token data, with
 * every field nullable.
 */
package com.elririx.lib.foundation.services.dopam

class GetDnsResponseEntity(val data: Data?) {
    class Data(val frontier_list: List<Server>?, val applog_list: List<Server>?, val token_info: TokenInfo?)
    class Server(val host: String?)
    class TokenInfo(val ticket_key: String?, val authorization: String?)
}
