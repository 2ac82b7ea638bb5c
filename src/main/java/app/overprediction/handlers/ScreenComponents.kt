package app.overprediction.handlers

/** The activity component as the prediction screen's injector sees it. */
interface OverPredictionComponent
