package com.ixtalia.commons.model.binding

/** The base of the images domain's use-case results. */
abstract class Result
