/*
 * Stand-in for the app's backend (part of StandInServer): a request the stand-in refuses. Its
 * message goes back as "error" beside "status": false.
 */
package backend;

final class Refused extends RuntimeException {
    Refused(String message) {
        super(message);
    }
}
