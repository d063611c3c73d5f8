/*
 * Gson type token that keeps the List<DeliveryService> generic type for deserializing JSON lists.
 */
package com.telrerix.app.presentation.dialogs.registerstnk.view.shippingType

import com.google.gson.reflect.TypeToken
import com.telrerix.app.data.model.response.delivery.DeliveryService

class DeliveryServiceListType : TypeToken<List<DeliveryService>>()
