/*
 * Tells ListAdapter how to diff prediction details. Two items count as the same row only when the
 * prediction number, user prediction id and winning amount all match. Their contents count as
 * unchanged when the user prediction ids alone match.
 */
package app.collector

import androidx.recyclerview.widget.DiffUtil as DiffUtils
import com.ixmeza.fantasy.models.OverStatisticsModel

class PredictionDiffCallback : DiffUtils.ItemCallback<OverStatisticsModel.PredictionDetail>() {
    override fun areItemsTheSame(
        oldItem: OverStatisticsModel.PredictionDetail,
        newItem: OverStatisticsModel.PredictionDetail
    ): Boolean {
        return oldItem.predictionNumber == newItem.predictionNumber && oldItem.userPredictionsID == newItem.userPredictionsID && oldItem.userWinningAmount == newItem.userWinningAmount
    }

    override fun areContentsTheSame(
        oldItem: OverStatisticsModel.PredictionDetail,
        newItem: OverStatisticsModel.PredictionDetail
    ): Boolean {
        return oldItem.userPredictionsID == newItem.userPredictionsID
    }

}
