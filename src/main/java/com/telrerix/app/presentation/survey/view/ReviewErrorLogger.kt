/*
 * Fills a Crashlytics key-value builder with a fixed message and the text of the review request
 * task's exception.
 */
package com.telrerix.app.presentation.survey.view

import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.crashlytics.ktx.KeyValueBuilder
import com.google.android.gms.tasks.Task

class ReviewErrorLogger(private val task: Task<ReviewInfo>) : (KeyValueBuilder) -> Unit {
    override fun invoke(builder: KeyValueBuilder) {
        builder.key("log", "Error requesting in-app review")
        builder.key("error", task.exception.toString())
    }

}
