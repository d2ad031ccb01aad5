package json.parse

class OptionalParser(private val parser: Parser<Any?, Any?>) :
  (List<Any?>, Int) -> ParseResult2<Unit> {

  override fun invoke(
    list: List<Any?>,
    index: Int
  ): ParseResult2<Unit> = when (val r = parser.parse(list, index)) {
    is Success -> r.map { Unit } // drop the value, keep the new index
    is Failure -> Success(Unit, index) // return no result, stay at index
  }
}
