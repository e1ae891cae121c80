// Renamed name of the eraser of a type parameter's upper bounds.
package s30

class s2_2
