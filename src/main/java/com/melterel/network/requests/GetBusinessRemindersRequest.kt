/*
 * A request body that adds no fields of its own to BaseRequest.
 */
package com.melterel.network.requests

import com.melterel.network.requests.base.BaseRequest

class GetBusinessRemindersRequest : BaseRequest()
