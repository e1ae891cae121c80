package ib

/** Renamed name of an image library's model loader: loads one kind of model as one kind of data. */
interface q_2
