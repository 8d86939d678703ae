// STAND-IN: replaces Paho's Android service client (org.eclipse.paho.android.service, not served by
// Maven Central). It hands everything on to the served org.eclipse.paho.client.mqttv3 MqttAsyncClient,
// kept in memory (MemoryPersistence), instead of running the connection in an Android service.
package org.eclipse.paho.android.service

import android.content.Context
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

class MqttAndroidClient(context: Context, serverURI: String, clientId: String) :
    MqttAsyncClient(serverURI, clientId, MemoryPersistence())
