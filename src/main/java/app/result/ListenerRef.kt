package app.result

import model.PageHolder

/** The work whose constraints a ResultHandler hears about: the constraint controllers' PageHolder. */
typealias ListenerRef = PageHolder
