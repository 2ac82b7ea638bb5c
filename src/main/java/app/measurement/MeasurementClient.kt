package app.measurement

import android.adservices.measurement.MeasurementManager

/**
 * Client of the platform's attribution measurement service (API 33 and later).
 */
class MeasurementClient(val manager: MeasurementManager)
