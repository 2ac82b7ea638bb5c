package app.contactus

/** The activity component as the contact-us screen's injector sees it. */
interface ContactUsComponent
