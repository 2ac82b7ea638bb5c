package app.fenvafen.handlers

/** The activity component as the prediction screen's injector sees it. */
interface FenvaFenComponent
