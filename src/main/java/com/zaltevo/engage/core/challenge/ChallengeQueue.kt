/*
 * Runs phone-number registrations one at a time so that only one challenge is active.
 * startRegistration appends a request and starts the challenge only when the queue was empty.
 * onChallengeDone and onChallengeSkipped drop the finished head and start whatever is next.
 * completeRegistration passes a code to the running challenge. The queue sits in the companion
 * object, so every ChallengeQueue instance shares the same pending list.
 */
package com.zaltevo.engage.core.challenge

import com.zaltevo.engage.core.util.log.L
import java.util.ArrayDeque
import java.util.Queue

internal class ChallengeQueue constructor(
    private val challenge: IChallenge
) : ChallengeCallbacks {

    /**
     * The request stays at the head of the queue while its challenge runs. For example, if A is
     * queued and then B, A starts at once and B waits until A is done or skipped.
     */
    override fun startRegistration(number: String, handler: EngageRegistrationHandler) {
        L.d("Adding number (XXX${number.takeLast(4)}) to registration queue")

        if (pendingRegistrations.isEmpty()) {
            pendingRegistrations.add(PendingRegistration(number, handler))
            L.d("Starting challenge immediately after adding it to the queue")
            challenge.startChallenge(number, handler)
        } else {
            L.d("Queue is not empty, will wait for the current challenge to be completed")
            pendingRegistrations.add(PendingRegistration(number, handler))
        }
    }

    override fun onChallengeDone() {
        startNextRegistration()
    }

    /**
     * The head is removed before the next one is peeked. Each finished challenge must therefore
     * lead to exactly one call here, or a waiting request is dropped or never started. On an empty
     * queue, poll returns null and nothing starts.
     */
    fun startNextRegistration() {
        pendingRegistrations.poll()

        val next = pendingRegistrations.peek()
        if (next == null) {
            L.d("Queue is empty now. No more registration")
        } else {
            L.d("Starting the next registration for number (XXX${next.number.takeLast(4)}) in queue")
            challenge.startChallenge(next.number, next.handler)
        }
    }

    override fun onChallengeSkipped() {
        startNextRegistration()
    }

    override fun completeRegistration(code: String) {
        L.d("Finishing the queue.peek registration")

        // A code that arrives while nothing is pending is only logged and never reaches the
        // challenge.
        if (pendingRegistrations.isNotEmpty()) {
            challenge.endWithCode(code)
        } else {
            L.d("But the queue is empty...")
        }
    }

    companion object {
        // Shared by all instances; the head is the registration whose challenge is running.
        private val pendingRegistrations: Queue<PendingRegistration> = ArrayDeque(3)

        @JvmStatic
        internal var instance: ChallengeQueue? = null
    }

    private class PendingRegistration constructor(
        val number: String,
        val handler: EngageRegistrationHandler
    )
}
