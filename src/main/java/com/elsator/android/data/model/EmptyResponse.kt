/*
 * Stateless singleton with no fields; being a data object gives it a readable toString.
 */
package com.elsator.android.data.model

data object EmptyResponse
