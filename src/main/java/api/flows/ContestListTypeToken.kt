package api.flows

import com.google.gson.reflect.TypeToken
import com.ixmeza.fantasy.models.ContestModel

/**
 * The type of an add-new-contest event's payload: a JSON array of contests.
 */
class ContestListTypeToken : TypeToken<ArrayList<ContestModel>>()
