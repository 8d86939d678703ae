package com.elsator.android.utils

import android.content.Context
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client

/**
 * The S3 TransferUtility the video uploads go through (UploadService, CreateQnAActivity1). Its
 * settings (Cognito identity pool, bucket, region) are the SDK's own configuration file,
 * res/raw/awsconfiguration.json, which the app's owner supplies; none are written here.
 */
class AWSUtil2(context: Context) {
    val transferUtility: TransferUtility

    init {
        val configuration = AWSConfiguration(context.applicationContext)
        val credentials = CognitoCachingCredentialsProvider(context.applicationContext, configuration)
        transferUtility = TransferUtility.builder()
            .context(context.applicationContext)
            .awsConfiguration(configuration)
            .s3Client(AmazonS3Client(credentials))
            .build()
    }
}
