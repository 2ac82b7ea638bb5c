/*
 * Gson-mapped models for one match: a top-level record with teams, schedule, result and vote
 * fields, plus a nested live-score tree of batsmen, current bowler, recent overs and both teams.
 * Gson reads the @field:SerializedName keys on the backing fields. Because every constructor
 * parameter has a default, Kotlin emits a no-arg constructor, so JSON keys that are missing keep
 * their defaults. An explicit JSON null still lands as null, even in non-null String fields.
 * Numeric values such as runs, rates and percentages are held as strings.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike its nested JsonData, this class does not implement Serializable. Only the two team image
 * fields are nullable; every other top-level field defaults to an empty string.
 */
data class MatchDetailsModel(
	@field:SerializedName("BaseUrl") var baseUrl: String = "",
	@field:SerializedName("isfinished") var isFinished: String = "",
	@field:SerializedName("jsondata") var jsonData: JsonData?= null,
	@field:SerializedName("MatchDate") var matchDate: String = "",
	@field:SerializedName("MatchId") var matchId: String = "",
	@field:SerializedName("key") var key: String = "",
	@field:SerializedName("MatchOddsId") var matchOddsId: String = "",
	@field:SerializedName("MatchTime") var matchTime: String = "",
	@field:SerializedName("MatchType") var matchType: String = "",
	@field:SerializedName("playStatus") var playStatus: String = "",
	@field:SerializedName("Result") var result: String = "",
	@field:SerializedName("SeriesID") var seriesID: String = "",
	@field:SerializedName("seriesShortName") var seriesShortName: String = "",
	@field:SerializedName("status") var status: String = "",
	@field:SerializedName("TeamA") var teamA: String = "",
	@field:SerializedName("TeamAImage") var teamAImage: String? = null,
	@field:SerializedName("TeamAShortName") var teamAShortName: String = "",
	@field:SerializedName("TeamB") var teamB: String = "",
	@field:SerializedName("TeamBImage") var teamBImage: String? = null,
	@field:SerializedName("TeamBShortName") var teamBShortName: String = "",
	@field:SerializedName("teamaper") var teamAPer: String = "",
	@field:SerializedName("teambper") var teamBPer: String = "",
	@field:SerializedName("Title") var title: String = "",
	@field:SerializedName("total_votes") var totalVotes: String = "",
	@field:SerializedName("Venue") var venue: String = "",
	@field:SerializedName("yourvote") var yourVote: String = ""
) {
	// Live score snapshot read from the "jsondata" key; the outer class defaults it to null, so
	// readers must handle its absence. The JSON key "createed_from" maps to createdFrom, and only
	// that exact spelling is read. Batsmen, bowler, overs and teams stay null when their keys are
	// missing.
	data class JsonData(
		@field:SerializedName("batsman1") var batsman1: Batsman? = null,
		@field:SerializedName("batsman2") var batsman2: Batsman? = null,
		@field:SerializedName("createed_from") var createdFrom: String = "",
		@field:SerializedName("current_bowler") var currentBowler: CurrentBowler? = null,
		@field:SerializedName("current_inning") var currentInning: String? = null,
		@field:SerializedName("MatchId") var matchId: String = "",
		@field:SerializedName("matchtype") var matchType: String = "",
		@field:SerializedName("overs") var overs: ArrayList<Over>? = null,
		@field:SerializedName("playStatus") var playStatus: String = "",
		@field:SerializedName("RequiredRunRate") var requiredRunRate: String = "",
		@field:SerializedName("RunRate") var runRate: String = "",
		@field:SerializedName("RunsNeeded") var runsNeeded: String = "",
		@field:SerializedName("score") var score: String = "",
		@field:SerializedName("status") var status: String = "",
		@field:SerializedName("team_a") var teamA: Team? = null,
		@field:SerializedName("team_b") var teamB: Team? = null,
		@field:SerializedName("toss") var toss: String = ""
	):Serializable{

		/**
		 * The keys "4s" and "6s" map to four and six. The Boolean os defaults to false when its
		 * key is absent.
		 */
		data class Batsman(
			@field:SerializedName("balls") var balls: String = "",
			@field:SerializedName("image") var image: String = "",
			@field:SerializedName("name") var name: String = "",
			@field:SerializedName("os") var os: Boolean = false,
			@field:SerializedName("runs") var runs: String = "",
			@field:SerializedName("4s") var four: String = "",
			@field:SerializedName("6s") var six: String = "",
			@field:SerializedName("sr") var sr: String = ""
		):Serializable

		/**
		 * Missing eco, name and over keys leave "-" rather than an empty string.
		 */
		data class CurrentBowler(
			@field:SerializedName("balls") var balls: String = "",
			@field:SerializedName("eco") var eco: String = "-",
			@field:SerializedName("image") var image: String = "",
			@field:SerializedName("name") var name: String = "-",
			@field:SerializedName("over") var over: String = "-",
			@field:SerializedName("runs") var runs: String = "",
			@field:SerializedName("wickets") var wickets: String = ""
		):Serializable

		/**
		 * A missing balls key leaves an empty list, but a JSON null still yields null.
		 */
		data class Over(
			@field:SerializedName("over") var over: String = "",
			@field:SerializedName("balls") var balls: ArrayList<String> = arrayListOf(),
			@field:SerializedName("runs") var runs: String = ""
		):Serializable

		/**
		 * Both team_a and team_b deserialize into this type; isBatting stays false unless the key
		 * is present.
		 */
		data class Team(
			@field:SerializedName("code") var code: String = "",
			@field:SerializedName("image") var image: String = "",
			@field:SerializedName("is_batting") var isBatting: Boolean = false,
			@field:SerializedName("name") var name: String = "",
			@field:SerializedName("over") var over: String = "",
			@field:SerializedName("score") var score: String = ""
		):Serializable
	}
}
