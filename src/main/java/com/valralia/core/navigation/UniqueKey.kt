/*
 * Makes a random string of 11 digits from 1 to 9 that a composable keeps across recompositions.
 * Callers can replace it through the returned state.
 */
package com.valralia.core.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlin.random.Random

/**
 * (0..10) gives 11 draws, and nextInt(1, 10) excludes 10.
 */
private fun generateRandomKey(): String = (0..10).map { Random.nextInt(1, 10) }.joinToString("")

@Composable
fun generateUniqueKey(): MutableState<String> {
    return remember {
        mutableStateOf(generateRandomKey())
    }
}
