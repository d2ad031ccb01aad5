package json.parse

class OptionalParser(private val parser: Parser<Any?, Any?>) :
  (List<Any?>, Int) -> ParseResult2<Unit> {

  override fun invoke(
    list: List<Any?>,
    index: Int
  ): ParseResult2<Unit> = when (val r = parser.parse(list, index)) {
    is Success -> Success(Unit, index) // return no result, stay at index
    is Failure -> r.map { Unit } // keep the failure
  }
}
