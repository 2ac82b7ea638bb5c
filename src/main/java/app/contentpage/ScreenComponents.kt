package app.contentpage

/** The activity component as the content page screen's injector sees it. */
interface ContentPageComponent
