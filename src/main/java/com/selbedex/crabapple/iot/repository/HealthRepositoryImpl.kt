package com.selbedex.crabapple.iot.repository

/**
 * Health data repository held by the calendar picker; the picker itself issues the dates-with-data
 * request.
 */
class HealthRepositoryImpl
