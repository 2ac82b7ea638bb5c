/*
 * Two deployments; AppConfig pins mEnvironment to PRODUCTION.
 */
package app.network

/**
 * Which of the game's deployments the app is built for.
 */
enum class Environment {
    STAGING,
    PRODUCTION,
}
